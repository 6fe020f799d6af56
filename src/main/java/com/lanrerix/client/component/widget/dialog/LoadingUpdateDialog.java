package com.lanrerix.client.component.widget.dialog;

/**
 * 加载对话框：MemberFragment 只声明了这个类型的变量，从不创建
 */
public class LoadingUpdateDialog {
}

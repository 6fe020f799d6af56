package com.lanrerix.client.model;

/**
 * 用户资料（IUserLogic.UpdateUser 的参数）
 */
public class UserInfoModel {
}

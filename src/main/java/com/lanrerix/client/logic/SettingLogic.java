/*
 * A BaseLogic subclass implementing ISettingLogic that declares nothing beyond a constructor
 * taking a Context.
 */
package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.logic.i.ISettingLogic;
import com.lanrerix.platform.base.logic.BaseLogic;

public class SettingLogic extends BaseLogic implements ISettingLogic {

	public SettingLogic(Context context) {
	}
}

/*
 * A BaseLogic subclass implementing IMessageLogic that declares nothing beyond a constructor
 * taking a Context.
 */
package com.lanrerix.client.logic;

import android.content.Context;

import com.lanrerix.client.logic.i.IMessageLogic;
import com.lanrerix.platform.base.logic.BaseLogic;

public class MessageLogic extends BaseLogic implements IMessageLogic {

	public MessageLogic(Context context) {
	}
}

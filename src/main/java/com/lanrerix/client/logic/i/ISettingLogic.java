/*
 * A marker interface for the setting logic component; it adds no methods to IBaseLogic.
 */
package com.lanrerix.client.logic.i;

import com.lanrerix.platform.base.logic.IBaseLogic;

public interface ISettingLogic extends IBaseLogic {
}

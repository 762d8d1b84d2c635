/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.ixtano.wuliu.activity.ui.viewInterface;

public interface IUserAddressView {
}

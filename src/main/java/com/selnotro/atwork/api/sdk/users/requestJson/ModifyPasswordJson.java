/*
 * Gson request body with the current and new password, plus an encrypt flag that starts as false.
 */
package com.selnotro.atwork.api.sdk.users.requestJson;

import com.google.gson.annotations.SerializedName;

public class ModifyPasswordJson {
	@SerializedName("encrypt")
	public boolean encrypt = false;

	@SerializedName("password")
	public String password;

	@SerializedName("new_password")
	public String newPassword;
}

/*
 * Holds the role, product and order details of one purchase as strings, plus an integer pay type
 * and a result code. A caller either builds it empty and fills it through setters, or passes a
 * server JSON response to the string constructor, which runs parseResponse once to copy recognised
 * keys over the defaults. Fields the response lacks keep their initial values. The result field
 * shows what parsing did: -1 for no response, -999 for malformed JSON, otherwise the response's
 * resCode.
 */
package com.quarotia.china.entity;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GmPurchaseData implements Serializable {
	
 /**
  * Only parseResponse writes this, since there is no setter: it stays -1 for a null or empty
  * response, takes resCode when present, and becomes -999 if the JSON cannot be parsed.
  */
 private int result = -1;
 
 /**
  * The default 3 survives when the response has no payType or its value is not readable as an
  * integer, because optInt falls back to the current value.
  */
 private int payType = 3;

 private int qrCodeType = 1;
 
 /**
  * Filled from the response's storeType key or through setStoreType; starts empty.
  */
 private String storeType = "";
 
 /** 用户角色数据 */
 private String serverId = "0";

 /**
  * Server and role fields start as placeholder text or zero strings, so these getters never return
  * null unless a setter stores null.
  */
 private String serverName = "无";

 private String roleId = "";

 private String roleName = "无";

 private String roleLevel = "0";

 private String roleGender = "未知";

 private String rolePower = "0";

 /**
  * Parsed from the JSON key balance, not roleBalance.
  */
 private String roleBalance = "0";

 /**
  * Parsed from the JSON key vip.
  */
 private String roleVip = "0";

 private String roleTime = "";

 private String friendList = "无";

 private String professionId = "0";

 private String professionName = "无";

 private String guildId = "0";

 private String guildName = "无";

 private String guildPositionId = "0";

 private String guildPositionName = "无";
 
 /** 商品数据 */
 private String productId = "";
 
 private String productName = "";
 
 private String productDescription = "";

 private String productCurrency = "";
 
 /**
  * Parsed from the JSON key amount and kept as text; nothing here checks that it is numeric.
  */
 private String productPrice = "";

 /**
  * Defaults to one item when the response omits productCount.
  */
 private String productCount = "1";
 
 private String exchangeRate = "";
 
 /** 订单号 */
 private String cpOrderId = "";
 
 /**
  * Read back from the response's cpInfo key when present; starts empty.
  */
 private String cpInfo = "";
 
 
 /**
  * 设置用户、商品参数
  */
 public GmPurchaseData(){}
 
 /**
  * 解析由服务器返回的用户数据Json字符串
  */
 public GmPurchaseData(String response){
	 // Parsing runs once here; objects from the no-argument constructor never get a result other
	 // than -1.
	 parseResponse(response);
 }
 
 public String getServerId() {
	return serverId;
 }
 
 public String getServerName() {
	return serverName;
 }
 
 public String getRoleId() {
	return roleId;
 }
 
 public String getRoleName() {
	return roleName;
 }
 
 public String getRoleLevel() {
	return roleLevel;
 }
 
 public String getRoleGender() {
	return roleGender;
 }
 
 public String getRolePower() {
	return rolePower;
 }
 
 public String getRoleBalance() {
	return roleBalance;
 }
 
 public String getRoleVip() {
	return roleVip;
 }
 
 public String getRoleTime() {
	return roleTime;
 }
 
 public String getFriendList() {
	return friendList;
 }
 
 public String getProfessionId() {
	return professionId;
 }
 
 public String getProfessionName() {
	return professionName;
 }
 
 public String getGuildId() {
	return guildId;
 }
 
 public String getGuildName() {
	return guildName;
 }
 
 public String getGuildPositionId() {
	return guildPositionId;
 }
 
 public String getGuildPositionName() {
	return guildPositionName;
 }
 
 public String getProductId() {
	return productId;
 }
 
 public String getProductName() {
	return productName;
 }
 
 public String getProductDescription() {
	return productDescription;
 }
 
 public String getProductCurrency() {
	return productCurrency;
 }
 
 public String getProductPrice() {
	return productPrice;
 }
 
 public String getProductCount() {
	return productCount;
 }
 
 public String getExchangeRate() {
	return exchangeRate;
 }
 
 public String getCpInfo() {
	return cpInfo;
 }
 
 public String getCpOrderId() {
	return cpOrderId;
 }
 
 public String getStoreType(){
	 return storeType;
 }
 
 public int getPayType(){
	 return payType;
 }
 
 public void setPayType(int payType) {
	this.payType = payType;
 }
 
 public void setStoreType(String storeType) {
	this.storeType = storeType;
 }
 
 public void setCpOrderId(String cpOrderId) {
	this.cpOrderId = cpOrderId;
 }
 
 public void setServerId(String serverId) {
	this.serverId = serverId;
 }
 
 public void setServerName(String serverName) {
	this.serverName = serverName;
 }
 
 public void setRoleId(String roleId) {
	this.roleId = roleId;
 }
 
 public void setRoleName(String roleName) {
	this.roleName = roleName;
 }
 
 public void setRoleLevel(String roleLevel) {
	this.roleLevel = roleLevel;
 }
 
 public void setRoleGender(String roleGender) {
	this.roleGender = roleGender;
 }
 
 public void setRolePower(String rolePower) {
	this.rolePower = rolePower;
 }
 
 public void setRoleBalance(String roleBalance) {
	this.roleBalance = roleBalance;
 }
 
 public void setRoleVip(String roleVip) {
	this.roleVip = roleVip;
 }
 
 public void setRoleTime(String roleTime) {
	this.roleTime = roleTime;
 }
 
 public void setFriendList(String friendList) {
	this.friendList = friendList;
 }
 
 public void setProfessionId(String professionId) {
	this.professionId = professionId;
 }
 
 public void setProfessionName(String professionName) {
	this.professionName = professionName;
 }
 
 public void setGuildId(String guildId) {
	this.guildId = guildId;
 }
 
 public void setGuildName(String guildName) {
	this.guildName = guildName;
 }
 
 public void setGuildPositionId(String guildPositionId) {
	this.guildPositionId = guildPositionId;
 }
 
 public void setGuildPositionName(String guildPositionName) {
	this.guildPositionName = guildPositionName;
 }
 
 public void setProductId(String productId) {
	this.productId = productId;
 }
 
 public void setProductName(String productName) {
	this.productName = productName;
 }
 
 public void setProductDescription(String productDescription) {
	this.productDescription = productDescription;
 }
 
 public void setProductCurrency(String productCurrency) {
	this.productCurrency = productCurrency;
 }
 
 public void setProductPrice(String productPrice) {
	this.productPrice = productPrice;
 }
 
 public void setProductCount(String productCount) {
	this.productCount = productCount;
 }
 
 public void setExchangeRate(String exchangeRate) {
	this.exchangeRate = exchangeRate;
 }
 
 public void setCpInfo(String cpInfo) {
	this.cpInfo = cpInfo;
 }

 public int getResult(){
	return result;
 }
 
 /**
  * Copies each recognised key from the response into its field and leaves the default for absent
  * keys; string fields use getString, while resCode and payType are read as integers.
  */
 private void parseResponse(String response){
	if (response != null && response.length() != 0) {
		// The full response text is written to the log at error level before parsing.
		Log.e("GmPurchaseData","server response : " + response);
		try {
			// Malformed text throws JSONException here, before any field has been changed.
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.has("resCode")) {
				// optInt gives 0 when resCode exists but is not readable as a number, so a result
				// of 0 does not prove the server sent zero.
				result = jsonObject.optInt("resCode");
			}
			if (jsonObject.has("storeType")) {
				storeType = jsonObject.getString("storeType");
			}
			if (jsonObject.has("serverName")) {
				serverName = jsonObject.getString("serverName");
			}
			if (jsonObject.has("serverId")) {
				serverId = jsonObject.getString("serverId");
			}
			if (jsonObject.has("roleId")) {
				roleId = jsonObject.getString("roleId");
			}
			if (jsonObject.has("roleName")) {
				roleName = jsonObject.getString("roleName");
			}
			if (jsonObject.has("roleLevel")) {
				roleLevel = jsonObject.getString("roleLevel");
			}
			if (jsonObject.has("roleGender")) {
				roleGender = jsonObject.getString("roleGender");
			}
			if (jsonObject.has("rolePower")) {
				rolePower = jsonObject.getString("rolePower");
			}
			if (jsonObject.has("balance")) {
				roleBalance = jsonObject.getString("balance");
			}
			if (jsonObject.has("vip")) {
				roleVip = jsonObject.getString("vip");
			}
			if (jsonObject.has("roleTime")) {
				roleTime = jsonObject.getString("roleTime");
			}
			if (jsonObject.has("friendList")) {
				friendList = jsonObject.getString("friendList");
			}
			if (jsonObject.has("professionId")) {
				professionId = jsonObject.getString("professionId");
			}
			if (jsonObject.has("professionName")) {
				professionName = jsonObject.getString("professionName");
			}
			if (jsonObject.has("guildId")) {
				guildId = jsonObject.getString("guildId");
			}
			if (jsonObject.has("guildName")) {
				guildName = jsonObject.getString("guildName");
			}
			if (jsonObject.has("guildPositionId")) {
				guildPositionId = jsonObject.getString("guildPositionId");
			}
			if (jsonObject.has("guildPositionName")) {
				guildPositionName = jsonObject.getString("guildPositionName");
			}
			if (jsonObject.has("amount")) {
				productPrice = jsonObject.getString("amount");
			}
			if (jsonObject.has("productId")) {
				productId = jsonObject.getString("productId");
			}
			if (jsonObject.has("productCount")) {
				productCount = jsonObject.getString("productCount");
			}
			if (jsonObject.has("productName")) {
				productName = jsonObject.getString("productName");
			}
			if (jsonObject.has("productDescription")) {
				productDescription = jsonObject.getString("productDescription");
			}
			if (jsonObject.has("productCurrency")) {
				productCurrency = jsonObject.getString("productCurrency");
			}
			if (jsonObject.has("exchangeRate")) {
				exchangeRate = jsonObject.getString("exchangeRate");
			}
			if (jsonObject.has("cpInfo")) {
				cpInfo = jsonObject.getString("cpInfo");
			}
			if (jsonObject.has("cpOrderId")) {
				cpOrderId = jsonObject.getString("cpOrderId");
			}
			if (jsonObject.has("payType")) {
				payType = jsonObject.optInt("payType", payType);
			}
		} catch (JSONException e) {
			// Any parse failure sets result to -999 and leaves unassigned fields at their
			// defaults.
			e.printStackTrace();
			result = -999;
		}
	}else{
		// A null or empty response skips parsing and marks the result -1, the same as its initial
		// value.
		result = -1;
	}
}
 

}

/*
 * Carries one sync record received as JSON: an action, owner ids, a type string, group and item
 * ids, a timestamp and a raw JSONObject payload. getData passes the type string to
 * StreamSyncObjectType.getDataClass to pick a database entity class, then has fastjson convert the
 * payload into it. The type must therefore be set before the payload is read as an entity.
 * Unrecognised types and MESSAGE leave the payload as a plain JSONObject.
 */
package com.alleren.base.repository.http.entities;

import java.util.logging.Level;
import java.util.logging.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alleren.base.repository.database.entities.Account;
import com.alleren.base.repository.database.entities.AccountIntegration;
import com.alleren.base.repository.database.entities.AddressBookContact;
import com.alleren.base.repository.database.entities.AutoReplyRule;
import com.alleren.base.repository.database.entities.BlockedNumber;
import com.alleren.base.repository.database.entities.Event;
import com.alleren.base.repository.database.entities.PhoneNumber;

import util.EnumValidator;

public class StreamSyncObject {
	
	public enum StreamSyncObjectType {
		ACCOUNT ("ACCOUNT"),
		CONTACT ("CONTACT"),
		EVENT ("EVENT"),
		PHONE ("PHONE"),
		MESSAGE ("MESSAGE"),
		AUTOREPLY ("AUTOREPLY"),
		BLOCKEDNUMBER ("BLOCKEDNUMBER"),
		INTEGRATION ("INTEGRATION");
		
		/**
		 * The wire spelling of each constant matches its Java name, which is why getDataClass can
		 * call valueOf on the same string.
		 */
		private final String name;

	    private StreamSyncObjectType(String s) {
	        name = s;
	    }

	    public boolean equalsName(String otherName) {
	        return name.equals(otherName);
	    }

	    public String toString() {
	       return name;
	    }
		
		/**
		 * valueOf throws IllegalArgumentException for a string that names no constant, so it is
		 * reached only after EnumValidator.isValid accepts the type. For example, "CONTACT" yields
		 * AddressBookContact.class, while "MESSAGE" or an unknown "CHAT" both end at
		 * JSONObject.class.
		 */
		public static Class getDataClass(String type) {
			if(EnumValidator.isValid(StreamSyncObjectType.class, type)) {
				StreamSyncObjectType t = StreamSyncObjectType.valueOf(type);
				switch(t) {
					case ACCOUNT:
						return Account.class;
					case CONTACT:
						return AddressBookContact.class;
					case EVENT:
						return Event.class;
					case PHONE:
						return PhoneNumber.class;
					case MESSAGE:
						// Messages have no mapped entity class, so the break falls through to the
						// JSONObject.class return below.
						break;
					case AUTOREPLY:
						return AutoReplyRule.class;
					case BLOCKEDNUMBER:
						return BlockedNumber.class;
					case INTEGRATION:
						return AccountIntegration.class;
				}
			}
			return JSONObject.class;
			
		}
	}
	
	private String action;
	private String profileId;
	private String userId;
	private String type;
	private String groupId;
	private String itemId;
	private long timestamp;
	private JSONObject data;
	
	public String getAction() {
		return action;
	}
	
	/**
	 * The cast to T is unchecked, so a caller expecting the wrong type gets a ClassCastException
	 * at its own assignment rather than here. A failed conversion is logged at WARNING with the
	 * type and item id, and the method then returns null.
	 */
	public <T>T getData() {
		Class clz = StreamSyncObjectType.getDataClass(getType());
		T data = null;
		if(clz != null) {
			try {
				data = (T) JSON.toJavaObject(this.data, clz);
			} catch (Exception e) {
				Logger.getLogger(StreamSyncObject.class.getName()).log(Level.WARNING, "Could not convert sync data of type " + getType() + " for item " + itemId, e);
			}
		}
		return data;
	}
	
	public String getGroupId() {
		return groupId;
	}
	
	public String getItemId() {
		return itemId;
	}
	
	public String getProfileId() {
		return profileId;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public String getType() {
		return type;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setAction(String action) {
		this.action = action;
	}
	
	public void setData(JSONObject data) {
		this.data = data;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	
	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
}

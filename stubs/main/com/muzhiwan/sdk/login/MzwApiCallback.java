// Stand-in for the MZW channel SDK's callback interface: the SDK answers each call through it.
package com.muzhiwan.sdk.login;

public interface MzwApiCallback {
	void onResult(int code, Object result);
}

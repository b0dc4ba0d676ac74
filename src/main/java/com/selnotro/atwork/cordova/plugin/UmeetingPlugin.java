/*
 * Forwards "startMeeting" and "joinMeeting" from Cordova to UmeetingReflectService. Each branch
 * parses the raw arguments into its request type and attaches the activity as context. The boolean
 * the service returns is wrapped in UmeetingHandleResult and sent through CordovaHelper.doSuccess.
 * A start or join that returns false is still delivered as success with mResult false. Only an
 * unparseable body or an unknown action makes execute return false.
 */
package com.selnotro.atwork.cordova.plugin;

import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.model.umeeting.UmeetingJoinRequest;
import com.selnotro.atwork.infrastructure.model.umeeting.UmeetingStartRequest;
import com.selnotro.atwork.modules.meeting.service.UmeetingReflectService;
import com.selnotro.atwork.utils.CordovaHelper;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class UmeetingPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, String rawArgsJson, final CallbackContext callbackContext) throws JSONException {
        if ("startMeeting".equals(action)) {
            UmeetingStartRequest umeetingStartRequest = NetGsonHelper.fromCordovaJson(rawArgsJson, UmeetingStartRequest.class);
            // A null parse falls through to return false, which Cordova reports as an invalid
            // action, so no success is sent.
            if (umeetingStartRequest != null) {
                // The context comes from the hosting activity, not the JSON, so it is set after
                // parsing and before the service call.
                umeetingStartRequest.setContext(cordova.getActivity());
                boolean startResult = UmeetingReflectService.startMeeting(umeetingStartRequest);
                UmeetingHandleResult umeetingHandleResult = new UmeetingHandleResult();
                umeetingHandleResult.mResult = startResult;
                CordovaHelper.doSuccess(umeetingHandleResult, callbackContext);
                return true;
            }


        } else if ("joinMeeting".equals(action)) {
            UmeetingJoinRequest umeetingJoinRequest = NetGsonHelper.fromCordovaJson(rawArgsJson, UmeetingJoinRequest.class);
            if (umeetingJoinRequest != null) {
                // As with start, the activity context is attached before the join request is
                // handed to the service.
                umeetingJoinRequest.setContext(cordova.getActivity());
                boolean startResult =  UmeetingReflectService.joinMeeting(umeetingJoinRequest);
                UmeetingHandleResult umeetingHandleResult = new UmeetingHandleResult();
                umeetingHandleResult.mResult = startResult;
                CordovaHelper.doSuccess(umeetingHandleResult, callbackContext);
                return true;
            }

        }

        return false;
    }

}

package com.selnotro.atwork.cordova.plugin.model;

import com.selnotro.atwork.infrastructure.support.ChooseFilesRequest;

/**
 * A request to pick images or videos from the media screen (limits and multiple choice from
 * ChooseFilesRequest).
 */
public class ChooseMediasRequest extends ChooseFilesRequest {
}

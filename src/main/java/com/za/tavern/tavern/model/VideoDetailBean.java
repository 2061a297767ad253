/*
 * Adds no members of its own; an instance holds only what BBaseModel declares.
 */
package com.za.tavern.tavern.model;

import com.za.tavern.tavern.bussiness.model.BBaseModel;

public class VideoDetailBean extends BBaseModel {
}

/*
 * An empty type with no fields or methods, which does not extend BBaseModel.
 */
package com.za.tavern.tavern.bussiness.model;

public class GetBedItem {
}

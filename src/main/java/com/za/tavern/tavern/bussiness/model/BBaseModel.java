package com.za.tavern.tavern.bussiness.model;

import java.io.Serializable;

import cn.droidlover.xdroidmvp.net.IModel;

/**
 * Common parent of the reply beans: marks them as IModel for XApi and the disk cache. It carries no
 * fields, so each reply declares its own code, message and data (Gson rejects a field name that a
 * subclass declares again).
 */
public class BBaseModel implements IModel, Serializable {
}

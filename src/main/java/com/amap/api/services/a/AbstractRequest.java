package com.amap.api.services.a;

/**
 * Abstract subtype of RequestModel that declares no members.
 */
public abstract class AbstractRequest extends RequestModel {

}

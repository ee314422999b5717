package com.renbelor.network.bean;

/**
 * UUID result
 */
public class UUIDResult {
}

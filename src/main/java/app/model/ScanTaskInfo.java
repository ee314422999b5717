/*
 * Public-field holder with no methods; timestamp starts at -1 rather than 0, and the other fields
 * at Java defaults.
 */
package app.model;

import app.bean.DetailPayload;

import layout.Orientation;

import scan.TaskRequest;

import java.util.List;

public class ScanTaskInfo {
    public TaskRequest request;
    public int sequence;
    public DetailPayload status;
    public Orientation result;
    public long timestamp = -1;
    public List<Long> ids;

}

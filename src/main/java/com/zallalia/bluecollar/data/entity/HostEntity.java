/*
 * Groups a display name with two host strings, one for the mobile member service and one for
 * resources, in public fields that the constructor sets.
 */
package com.zallalia.bluecollar.data.entity;

/**
 * 域名信息实体
 */

public class HostEntity {

    /**
     * 名称
     */
    public String name;
    /**
     * 手机端服务
     */
    public String hostMember;
    /**
     * 资源服务
     */
    public String hostResource;

    public HostEntity(String name, String hostMember, String hostResource) {
        this.name = name;
        this.hostMember = hostMember;
        this.hostResource = hostResource;
    }
}

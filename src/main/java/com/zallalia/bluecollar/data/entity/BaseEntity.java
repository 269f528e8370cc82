package com.zallalia.bluecollar.data.entity;

/**
 * 实体父类
 */

public class BaseEntity {
}

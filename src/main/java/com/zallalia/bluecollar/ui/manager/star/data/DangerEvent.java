package com.zallalia.bluecollar.ui.manager.star.data;

/**
 * Has no fields. Receivers can tell it apart only by its type.
 */
public class DangerEvent {
}

/*
 * Empty type with no fields or methods.
 */
package com.belnorex.frame.model.room;

public class RoomModel {
}

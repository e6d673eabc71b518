/*
 * Empty type with no fields; only its class can carry meaning.
 */
package com.sylaza.vietmobi.music.data.model;

public class AlbumEvent {
}

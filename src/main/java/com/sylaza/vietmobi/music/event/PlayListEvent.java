/*
 * Empty class with no fields or methods, so only its type carries meaning.
 */
package com.sylaza.vietmobi.music.event;

public class PlayListEvent {
}

/*
 * Event with no fields; receivers can react only to its type.
 */
package com.dravevia.mp3dowload.dowloadmusic.bus;

public class AddToLoveSong {
}

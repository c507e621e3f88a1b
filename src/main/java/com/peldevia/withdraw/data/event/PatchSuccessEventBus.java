/*
 * Holds no fields, so only its type carries meaning.
 */
package com.peldevia.withdraw.data.event;

public class PatchSuccessEventBus {
}

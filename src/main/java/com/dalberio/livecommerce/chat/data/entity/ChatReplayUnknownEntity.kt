/*
 * Singleton ChatReplayEntity with an empty type and no other data.
 */
package com.dalberio.livecommerce.chat.data.entity

internal object ChatReplayUnknownEntity : ChatReplayEntity("")

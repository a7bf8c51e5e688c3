/*
 * Singleton object with an empty body: it declares no members.
 */
package com.dalberio.livecommerce.chat.domain.model

object ChatCommand

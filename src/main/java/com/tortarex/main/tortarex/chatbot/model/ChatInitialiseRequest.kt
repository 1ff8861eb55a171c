/*
 * Holds the single user_id string sent to initialise a chat.
 */
package com.tortarex.main.tortarex.chatbot.model

data class ChatInitialiseRequest(var user_id: String)

// Stand-in for the Firebase In-App Messaging SDK: one in-app message.
package com.google.firebase.inappmessaging.model;

public abstract class InAppMessage {
}

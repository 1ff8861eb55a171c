// Stand-in for the Firebase In-App Messaging SDK: the action of a message's button.
package com.google.firebase.inappmessaging.model;

public class Action {
}

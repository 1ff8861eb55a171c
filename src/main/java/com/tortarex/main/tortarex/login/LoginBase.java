/*
 * Empty abstract base class with no members or behaviour of its own.
 */
package com.tortarex.main.tortarex.login;

public abstract class LoginBase {
}

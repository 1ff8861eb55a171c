/*
 * Defines two file-private string keys, compiled into the JVM class RadiologyDetailFragmentKt.
 */
@file:JvmName("RadiologyDetailFragmentKt")

package com.tortarex.main.tortarex.radiology

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

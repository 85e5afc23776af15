/*
 * Three singleton states, Idle, Started and Stopped, that a when expression can match
 * exhaustively.
 */
package com.drabelor.hawkmap.util

sealed class State {
	data object Idle : State()
	data object Started : State()
	data object Stopped : State()
}

// Stands in for the premium SDK's com.telriro.premiumhelper.util.OperationResult: the outcome of a fetch.
package com.telriro.premiumhelper.util

sealed class OperationResult<out T> {
    class Success<out T>(val value: T) : OperationResult<T>()

    class Failure(val error: Throwable) : OperationResult<Nothing>()
}

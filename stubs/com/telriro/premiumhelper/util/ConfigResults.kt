// Stands in for the premium SDK's com.telriro.premiumhelper.util.ConfigResults: runs the caller's block with
// the value of a successful fetch; a failure runs nothing and is handed back.
package com.telriro.premiumhelper.util

object ConfigResults {
    fun <T> handle(result: OperationResult<T>, onSuccess: (T) -> Unit): OperationResult<T> {
        if (result is OperationResult.Success) onSuccess(result.value)
        return result
    }
}

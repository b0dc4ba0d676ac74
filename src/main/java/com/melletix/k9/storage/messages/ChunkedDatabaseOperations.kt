package com.melletix.k9.storage.messages

/**
 * Runs [operation] once per chunk of at most [chunkSize] arguments (SQLite limits the number of
 * bound arguments), with the chunk's selection "IN (?,?,...)" and its arguments as strings.
 */
internal fun <T> performChunkedOperation(
    arguments: Collection<T>,
    argumentTransformation: (T) -> String,
    chunkSize: Int = 500,
    operation: (selectionSet: String, selectionArguments: Array<String>) -> Unit
) {
    arguments.chunked(chunkSize).forEach { chunk ->
        val selectionArguments = chunk.map(argumentTransformation).toTypedArray()
        operation(selectionArguments.joinToString(",", "IN (", ")") { "?" }, selectionArguments)
    }
}

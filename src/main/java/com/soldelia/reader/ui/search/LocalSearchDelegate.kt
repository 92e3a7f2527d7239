/*
 * Tracks a search query as observable state for screens that filter items which test themselves
 * against it. Default starts the query empty and changes it only through onSearchTextChanged and
 * clearSearch.
 */
package com.soldelia.reader.ui.search

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

interface LocalSearchDelegate<T : LocalSearchDelegate.SearchMatchable> {

    interface SearchMatchable {
        fun doesMatchSearchQuery(searchQuery: String): Boolean
    }

    val searchQuery: StateFlow<String>
    fun onSearchTextChanged(searchQuery: String)
    fun clearSearch()

    class Default<T : SearchMatchable> : LocalSearchDelegate<T> {
        private val _searchQuery = MutableStateFlow("")
        // Gives out a read-only view, so collectors can watch the query but cannot write it.
        override val searchQuery: StateFlow<String>
            get() = _searchQuery.asStateFlow()

        override fun onSearchTextChanged(searchQuery: String) {
            _searchQuery.value = searchQuery
        }

        override fun clearSearch() { _searchQuery.value = "" }
    }
}

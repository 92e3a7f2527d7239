@file:JvmName("RemoteConfigRepositoryKt")

package com.soldelia.reader.repositories

const val GENERAL_ERROR_MESSAGE = "generalErrorMessage"
const val BOOK_OPEN_ERROR_MESSAGE = "bookOpenErrorMessage"
const val VERSION_MIN_VERSION = "androidMinVersion"
const val VERSION_MIN_MESSAGE = "androidMinMessage"
const val VERSION_RECOMMENDED_VERSION = "androidRecommendedVersion"
const val VERSION_RECOMMENDED_MESSAGE = "androidRecommendedMessage"

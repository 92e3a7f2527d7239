// Stand-in for Firebase Realtime Database's GenericTypeIndicator (not served): subclassed to name a generic type.
package com.google.firebase.database

abstract class GenericTypeIndicator<T>

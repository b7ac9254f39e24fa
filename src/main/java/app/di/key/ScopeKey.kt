package app.di.key

/** The qualifier that names a Koin scope. */
typealias ScopeKey = org.koin.core.qualifier.Qualifier

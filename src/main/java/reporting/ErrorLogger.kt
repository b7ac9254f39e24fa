package reporting

/** Where the app's utilities report errors. */
interface ErrorLogger

package logging

/**
 * Something that writes log messages under its own tag. Kotlin classes override [logTag]; Java
 * classes implement getLogTag().
 */
interface LogTagged {
    val logTag: String
}

/*
 * Takes content, a version name and a title when it is constructed.
 */
package app.model

class VersionUpdateInfo(
    content : String,
    versionName : String,
    title : String)

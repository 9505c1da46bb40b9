// Stand-in for the maker's DriveMode model.
package fr.aquasys.daeau.referentials.driveMode.model

import play.api.libs.json._

case class DriveMode(code: String, name: Option[String])

object DriveMode {
  implicit val format: OFormat[DriveMode] = Json.format[DriveMode]
}

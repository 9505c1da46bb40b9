// Stand-in for the maker's Activity model.
package fr.aquasys.daeau.referentials.activity.model

import play.api.libs.json._

case class Activity(code: String, name: Option[String])

object Activity {
  implicit val format: OFormat[Activity] = Json.format[Activity]
}

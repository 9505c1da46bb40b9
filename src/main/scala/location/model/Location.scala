package location.model

import play.api.libs.json._

/** An address in a city, with the city's name and coordinates once completed. */
case class Location(address: Option[String], cityCode: Option[String], city: Option[String], x: Option[Double], y: Option[Double])

object Location {
  implicit val formatLocation: OFormat[Location] = Json.format[Location]
}

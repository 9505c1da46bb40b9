// Stand-in for the maker's City model.
package fr.aquasys.daeau.referentials.city.model

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class City(code: String, name: Option[String], departmentCode: Option[String], x: Option[Double], y: Option[Double])

object City {
  implicit val format: OFormat[City] = Json.format[City]
  val codeRead: Reads[String] = (__ \ "code").read[String]
  val replaceIdsRead: Reads[(String, String)] = ((__ \ "code").read[String] and (__ \ "replaceCode").read[String]).tupled
}

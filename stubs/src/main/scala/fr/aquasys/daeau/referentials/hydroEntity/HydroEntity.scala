// Stand-in for the maker's HydroEntity model.
package fr.aquasys.daeau.referentials.hydroEntity

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class HydroEntity(code: String, name: Option[String])

object HydroEntity {
  implicit val format: OFormat[HydroEntity] = Json.format[HydroEntity]
  val codeRead: Reads[String] = (__ \ "code").read[String]
  val replaceCodeRead: Reads[(String, String)] = ((__ \ "code").read[String] and (__ \ "replaceCode").read[String]).tupled
}

// Stand-in for the maker's Support model.
package fr.aquasys.daeau.referentials.support.domain

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class Support(code: String, name: Option[String])

object Support {
  implicit val format: OFormat[Support] = Json.format[Support]
  val codeRead: Reads[String] = (__ \ "code").read[String]
  val replaceCodeRead: Reads[(String, String)] = ((__ \ "code").read[String] and (__ \ "replaceCode").read[String]).tupled
}

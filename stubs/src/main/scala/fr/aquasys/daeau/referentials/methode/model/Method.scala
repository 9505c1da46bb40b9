// Stand-in for the maker's Method model.
package fr.aquasys.daeau.referentials.methode.model

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class Method(code: String, name: Option[String])

object Method {
  implicit val format: OFormat[Method] = Json.format[Method]
  val codeRead: Reads[String] = (__ \ "code").read[String]
  val replaceCodeRead: Reads[(String, String)] = ((__ \ "code").read[String] and (__ \ "replaceCode").read[String]).tupled
}

// Stand-in for the maker's Aquifer model.
package fr.aquasys.daeau.referentials.aquifer.model

import play.api.libs.functional.syntax._
import play.api.libs.json._

case class Aquifer(code: Int, name: Option[String])

object Aquifer {
  implicit val format: OFormat[Aquifer] = Json.format[Aquifer]
  val replaceCodeRead: Reads[(Int, Int)] = ((__ \ "code").read[Int] and (__ \ "replaceCode").read[Int]).tupled
}

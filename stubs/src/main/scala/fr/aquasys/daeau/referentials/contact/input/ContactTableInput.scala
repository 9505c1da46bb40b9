// Stand-in for the maker's ContactTableInput model.
package fr.aquasys.daeau.referentials.contact.input

import play.api.libs.json._

case class ContactTableInput(searchValue: Option[String])

object ContactTableInput {
  implicit val format: OFormat[ContactTableInput] = Json.format[ContactTableInput]
}

// Stand-in for the maker's MatriceRefData model.
package fr.aquasys.daeau.territory.matrix.model

import play.api.libs.json._

case class MatriceRefData(idTerritory: Int, idZone: Int, idCulture: Int, idIndicator: Int, value: Option[Double])

object MatriceRefData {
  implicit val format: OFormat[MatriceRefData] = Json.format[MatriceRefData]
}

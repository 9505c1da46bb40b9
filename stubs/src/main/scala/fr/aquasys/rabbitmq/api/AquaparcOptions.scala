// Stand-in for the maker's per-route options, which this service always leaves empty.
package fr.aquasys.rabbitmq.api

class AquaparcOptions
